package persistence;

/** A store whose events expire after an age it sets. */
public interface RetentionPolicyHolder {
}
