/*
 * Renders an offer as a RelativeLayout holding an ImageView, into which Glide loads the image from
 * offer.subtitle, plus an optional single-line black title. The four-argument constructor stores
 * the offer and size and builds the layout once. The one-argument constructor leaves the view
 * empty. The stored width and height only choose the centering rule and the title margin; the real
 * size comes from the layout params the parent uses.
 */
package ad.h5;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import codec.StringDecoder;

public class PromoView extends RelativeLayout {

  private AdInfo offer;
  private int width;
  private int height;

  public PromoView(Context context) {
    super(context);
  }

  private void buildLayout(Context context) {
    if (offer != null) {
      RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams
          (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      // The centering rule follows the aspect: horizontal for wide views, vertical for tall ones,
      // both for square ones.
      if (width > height) {
        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      } else if (width < height) {
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
      } else {
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      }
      ImageView imageView = new ImageView(context);
      // A generated id lets the title align to the image through ALIGN_BOTTOM.
      imageView.setId(View.generateViewId());

      if (!TextUtils.isEmpty(offer.subtitle)) {
        // When the subtitle is empty no image is loaded, but the ImageView is still added and
        // anchors the title.
        Glide.with(context).load(offer.subtitle).into(imageView);
      }

      this.addView(imageView, imageParams);

      if (!TextUtils.isEmpty(offer.title)) {
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams
            (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.getId());
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (width < height) {
          // For a tall view the title is lifted by half the height excess; for example, width 200
          // and height 300 give a 50 px bottom margin.
          titleParams.bottomMargin = (height - width) / 2;
        }

        TextView titleView = new TextView(context);
        titleView.setSingleLine(true);
        // TruncateAt.valueOf maps the decoded name to an enum constant. A name with no matching
        // constant throws IllegalArgumentException.
        titleView.setEllipsize(TextUtils.TruncateAt.valueOf(StringDecoder.decode(new byte[]{}, "")));
        titleView.setTextColor(Color.BLACK);
        titleView.setText(offer.title);
        this.addView(titleView, titleParams);
      }

    }
  }

  public PromoView(Context context, AdInfo offer, int width, int height) {
    super(context);
    this.offer = offer;
    this.width = width;
    this.height = height;
    buildLayout(context);
  }
}
