/*
 * Public deprecated interface that joins both package-private registrar interfaces. It redeclares
 * their methods so code outside this package can implement and call them.
 */
package app.glide.registry;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface LegacyModuleRegistrar
    extends ModuleRegistrar, LegacyComponentRegistrar {
  @Override
  void registerComponents(
      @NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry);

  @Override
  void registerLegacyComponents(@NonNull Context context, @NonNull GlideBuilder glide);
}
