package app.glide.registry;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.b_2;
import com.bumptech.glide.e_2;

@Deprecated
public interface LegacyModuleRegistrar
    extends ModuleRegistrar, LegacyComponentRegistrar {
  @Override
  void registerComponents(
      @NonNull Context context, @NonNull b_2 glide,
      @NonNull Registry registry);

  @Override
  void registerLegacyComponents(@NonNull Context context, @NonNull e_2 glide);
}
