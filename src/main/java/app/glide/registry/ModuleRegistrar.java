/*
 * Package-private deprecated hook that receives a Context, the Glide instance and its Registry.
 */
package app.glide.registry;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;

@Deprecated
interface ModuleRegistrar {
  void registerComponents(
      @NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry);
}
