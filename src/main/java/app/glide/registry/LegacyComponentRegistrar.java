package app.glide.registry;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.e_2;

@Deprecated
interface LegacyComponentRegistrar {
  void registerLegacyComponents(@NonNull Context context, @NonNull e_2 glide);
}
