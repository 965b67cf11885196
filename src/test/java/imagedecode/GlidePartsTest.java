/*
 * Checks two image helpers under Robolectric's native graphics. One is a header listener that
 * makes ImageDecoder scale an encoded image to a target size, using the downsample option from
 * Glide's Options. The other is a target that puts a ready drawable on its ImageView.
 */
package imagedecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import image.DrawableImageTarget;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlidePartsTest {

    @Test
    public void headerListenerDecodesASmallImageToTheRequestedSize() throws Exception {
        // An 8x4 solid red PNG is encoded so the decoder has real bytes to read.
        Bitmap source = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        Options options = new Options().set(DownsampleStrategy.OPTION, DownsampleStrategy.FIT_CENTER);
        // FIT_CENTER into a 4x4 box halves both sides, so 8x4 becomes 4x2 and the 2:1 aspect is
        // kept.
        Bitmap bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(png.toByteArray())), new ResizingHeaderListener(4, 4, options));
        // The transformation gets a 4x4 target, yet the asserted 4x2 size shows it does not
        // rescale the decoded bitmap.
        Resource<Bitmap> decoded = IdentityTransformation.<Bitmap>get().transform(RuntimeEnvironment.getApplication(), new DataResource<>(bitmap), 4, 4);
        assertEquals(4, decoded.get().getWidth());
        assertEquals(2, decoded.get().getHeight());
        // Sampling a pixel inside the image confirms the color survived encoding, decoding and
        // scaling.
        assertEquals(Color.RED, decoded.get().getPixel(1, 1));
    }

    @Test
    public void drawableTargetSetsTheDrawableOnItsView() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ColorDrawable drawable = new ColorDrawable(Color.BLUE);
        // No transition is passed, and the view must end up holding the very same drawable object.
        new DrawableImageTarget(view).onResourceReady(drawable, null);
        assertSame(drawable, view.getDrawable());
    }
}
