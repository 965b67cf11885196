/*
 * Package-private deprecated hook that receives a Context and a GlideBuilder.
 */
package app.glide.registry;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

@Deprecated
interface LegacyComponentRegistrar {
  void registerLegacyComponents(@NonNull Context context, @NonNull GlideBuilder glide);
}
