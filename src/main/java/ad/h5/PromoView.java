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
      RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams
          (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      if (width > height) {
        l.addRule(RelativeLayout.CENTER_HORIZONTAL);
      } else if (width < height) {
        l.addRule(RelativeLayout.CENTER_VERTICAL);
      } else {
        l.addRule(RelativeLayout.CENTER_IN_PARENT);
      }
      ImageView i = new ImageView(context);
      i.setId(View.generateViewId());

      if (!TextUtils.isEmpty(offer.subtitle)) {
        Glide.with(context).load(offer.subtitle).into(i);
      }

      this.addView(i, l);

      if (!TextUtils.isEmpty(offer.title)) {
        RelativeLayout.LayoutParams l2 = new RelativeLayout.LayoutParams
            (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l2.addRule(RelativeLayout.ALIGN_BOTTOM, i.getId());
        l2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (width < height) {
          l2.bottomMargin = (height - width) / 2;
        }

        TextView r = new TextView(context);
        r.setSingleLine(true);
        r.setEllipsize(TextUtils.TruncateAt.valueOf(StringDecoder.decode(new byte[]{}, "")));
        r.setTextColor(Color.BLACK);
        r.setText(offer.title);
        this.addView(r, l2);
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
