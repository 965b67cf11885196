package app.glide.registry;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.b_2;

@Deprecated
interface ModuleRegistrar {
  void registerComponents(
      @NonNull Context context, @NonNull b_2 glide,
      @NonNull Registry registry);
}
