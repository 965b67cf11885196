package imagedecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.bumptech.glide.Registry;
import com.bumptech.glide.b_2;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import app.glide.registry.ComponentRegistrar;
import image.DrawableImageTarget;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlidePartsTest {

    /** Decodes with the platform ImageDecoder, sized by ResizingHeaderListener. */
    static class Decoder implements ResourceDecoder<ByteBuffer, Bitmap> {
        @Override
        public boolean handles(ByteBuffer source, Options options) {
            return true;
        }

        @Override
        public Resource<Bitmap> decode(ByteBuffer source, int width, int height, Options options) throws IOException {
            Bitmap bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(source), new ResizingHeaderListener(width, height, options));
            return IdentityTransformation.<Bitmap>get().transform(RuntimeEnvironment.getApplication(), new DataResource<>(bitmap), width, height);
        }
    }

    @Test
    public void registeredDecoderDecodesASmallImage() throws Exception {
        Registry registry = new Registry();
        ComponentRegistrar registrar = new ComponentRegistrar() {
            @Override
            public void registerComponents(Context context, b_2 glide, Registry registry) {
                registry.append(ByteBuffer.class, Bitmap.class, new Decoder());
            }
        };
        assertTrue(registrar.isRegistrationEnabled());
        registrar.registerComponents(RuntimeEnvironment.getApplication(), new b_2(), registry);

        Bitmap source = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        Options options = new Options().set(DownsampleStrategy.OPTION, DownsampleStrategy.FIT_CENTER);
        assertNotNull(registry.getLoadPath(ByteBuffer.class, Bitmap.class, Bitmap.class));
        Resource<Bitmap> decoded = new Decoder().decode(ByteBuffer.wrap(png.toByteArray()), 4, 4, options);
        assertEquals(4, decoded.get().getWidth());
        assertEquals(2, decoded.get().getHeight());
        assertEquals(Color.RED, decoded.get().getPixel(1, 1));
    }

    @Test
    public void drawableTargetSetsTheDrawableOnItsView() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ColorDrawable drawable = new ColorDrawable(Color.BLUE);
        new DrawableImageTarget(view).onResourceReady(drawable, null);
        assertSame(drawable, view.getDrawable());
    }
}
