package app.glide.registry;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.e_2;

public abstract class ComponentRegistrar extends BaseModuleRegistrar
    implements LegacyComponentRegistrar {
  @Override
  public void registerLegacyComponents(
      @NonNull Context context, @NonNull e_2 glide) {}

  public boolean isRegistrationEnabled() {
    return true;
  }
}
