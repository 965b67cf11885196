/*
 * Adds an empty legacy hook to the base registrar, plus an enabled switch that returns true unless
 * a subclass overrides it.
 */
package app.glide.registry;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

public abstract class ComponentRegistrar extends BaseModuleRegistrar
    implements LegacyComponentRegistrar {
  @Override
  public void registerLegacyComponents(
      @NonNull Context context, @NonNull GlideBuilder glide) {}

  public boolean isRegistrationEnabled() {
    return true;
  }
}
