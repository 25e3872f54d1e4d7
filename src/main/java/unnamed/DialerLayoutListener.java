/*
 * Layout listener that makes the dial bitmap a square fitting the view's shorter side, centres it
 * with the shared matrix, and records the view's size in the activity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.pelretro.contacts.call.ring.dialpad.DialerActivity;

// Fits the dial to its view once the view has a size, and again whenever that size changes.
public class DialerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final DialerActivity dialerActivity;

	public DialerLayoutListener(DialerActivity dialerActivity) {
		this.dialerActivity = dialerActivity;
	}

	@Override
	public void onGlobalLayout() {
		ImageView dialerImage = DialerActivity.getDialerImageView(dialerActivity);
		int width = dialerImage.getWidth();
		int height = dialerImage.getHeight();
		// A pass that keeps the size leaves the matrix alone, so a turn in progress is not undone.
		if (width == 0 || height == 0 || (width == DialerActivity.getScreenWidth(dialerActivity) && height == DialerActivity.getScreenHeight(dialerActivity))) {
			return;
		}
		// The touch maths and rotateDial take the view's size as the screen size.
		DialerActivity.setScreenWidth(dialerActivity, width);
		DialerActivity.setScreenHeight(dialerActivity, height);

		// Square side: for a 1080 by 1500 view this is 1080.
		int size = Math.min(width, height);
		// Scaled from the source bitmap every time, not from the last cache, so repeated resizes
		// do not stack scaling losses.
		DialerActivity.setDialerBitmapCache(Bitmap.createScaledBitmap(DialerActivity.getDialerBitmap(), size, size, true));

		Matrix rotationMatrix = DialerActivity.getRotationMatrix();
		// Reset drops any rotation left in the matrix before the new centring is applied.
		rotationMatrix.reset();
		// For 1080 by 1500 the dial shifts by (0, 210), leaving equal space above and below.
		rotationMatrix.postTranslate((width - size) / 2f, (height - size) / 2f);
		dialerImage.setImageBitmap(DialerActivity.getDialerBitmapCache());
		dialerImage.setImageMatrix(rotationMatrix);
	}
}
