package im.crisp.client.internal.common;

import android.content.Context;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * [INTERNAL] {@link EdgeEffect} factory tinting the effect with the regular theme color.
 */
public final class ThemedEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {

  private final int color;

  /**
   * Instantiates the factory.
   *
   * @param context Context used to resolve the theme color.
   */
  public ThemedEdgeEffectFactory(final Context context) {
    super();
    // The color is resolved once at construction, so a theme change afterwards is not picked up by
    // this factory.
    color = UiConfig.ThemeColor.getThemeColor().getRegular(context);
  }

  @Override
  public EdgeEffect createEdgeEffect(final RecyclerView view, final int direction) {
    // The default effect is reused and only tinted, keeping the platform's stretch or glow
    // behaviour.
    final EdgeEffect effect = super.createEdgeEffect(view, direction);
    effect.setColor(color);
    return effect;
  }
}
