package app.savedstate

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistry.SavedStateProvider

import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * Either tracks a delegate owner or a set of class names to restore, depending on which
 * constructor ran.
 */
class Restarter : SavedStateProvider {

    @JvmField
    val target: Any

    /**
     * Selects the constructor used: 0 holds an AppCompatActivity in target, 1 holds a LinkedHashSet of
     * class names.
     */
    @JvmField
    val kind: Int

    /**
     * Creates a provider that saves an empty bundle for [owner].
     *
     * @param owner owner whose delegate is looked up when state is saved.
     */
    constructor(owner: AppCompatActivity) {
        kind = 0
        this.target = owner
    }

    /**
     * Creates a provider that registers itself with [registry].
     *
     * @param registry registry this provider is registered with.
     */
    constructor(registry: SavedStateRegistry) {
        kind = 1
        this.target = LinkedHashSet<String>()
        // Registering in the constructor means the registry can call saveState as soon as this
        // object exists, before any names are added.
        registry.registerSavedStateProvider(SAVED_STATE_KEY, this)
    }

    override fun saveState(): Bundle {
        when (kind) {
            0 -> {
                val bundle = Bundle()
                (target as AppCompatActivity).delegate
                return bundle
            }
            else -> {
                val bundle = Bundle()
                // The set is copied into a new list, so later additions to the set do not change a
                // saved bundle; insertion order is kept.
                bundle.putStringArrayList(
                    CLASSES_KEY,
                    ArrayList(target as LinkedHashSet<String>)
                )
                return bundle
            }
        }
    }

    companion object {
        private const val SAVED_STATE_KEY = "androidx.savedstate.Restarter"
        private const val CLASSES_KEY = "classes_to_restore"
    }
}
