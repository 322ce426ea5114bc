/*
 * Turns a FloatRect into six floats holding its left-bottom, left-top and right-top corners. Crop
 * 1 leaves the rectangle unchanged; crops 2 and 3 first shift it by an amount computed from the
 * video's width and height and the configured ratio. The shifted path scales top and bottom by
 * ratio, shifts in that space and scales back, then checks its own result and throws
 * RuntimeException when a check fails.
 */
package aspect;

import geometry.FloatRect;

import app.model.Size2;

public class AspectRatioHelper {
	public final float ratio;

	public AspectRatioHelper(final float ratio) {
		this.ratio = ratio;
	}

	/**
	 * Stores the reciprocal, so 4 gives 0.25; float division means 0 gives Infinity rather than
	 * throwing.
	 */
	public AspectRatioHelper(final int reversedRatio) {
		this.ratio = 1F / reversedRatio;
	}

	/**
	 * data needs at least six slots; the right-bottom corner is not written.
	 */
	public static void writeRect(float[] data, FloatRect rect) {
		data[0] = rect.left;
		data[1] = rect.bottom;

		data[2] = rect.left;
		data[3] = rect.top;

		data[4] = rect.right;
		data[5] = rect.top;
	}

	/**
	 * Writes the rectangle for the given crop mode into {@code data}.
	 * Crop mode 1 keeps the original rectangle, 2 and 3 shift it to match the video aspect.
	 */
	public void adjustRect(final Size2 videoDimens,
						   final FloatRect originalRect,
						   final int crop,
						   final float[] data) {
		if (crop == 1) { // >>> ніякого перетворення
			writeRect(data, originalRect);
			return;
		}

		if (crop == 2 || crop == 3) {
			final float videoAspect = (float) videoDimens.width / videoDimens.height;
			final float targetAspect = this.ratio;

			final FloatRect targetRect = new FloatRect(originalRect);
			targetRect.bottom *= targetAspect;
			targetRect.top *= targetAspect;

			// The two shifts normally have opposite signs. Example: video 1920x1080 (aspect about
			// 1.778), ratio 1 and a scaled rect whose width() and height() are 1 give horShift
			// about 0.389 and verShift -0.219, so crop 2 offsets horizontally and crop 3
			// vertically.
			final float horShift = (targetRect.width() * videoAspect - targetRect.height()) / 2;
			final float verShift = (targetRect.height() * (1F / videoAspect) - targetRect.width()) / 2;

			if (horShift > 0 && verShift > 0)
				throw new RuntimeException();

			if (horShift < 0 && verShift < 0)
				throw new RuntimeException();

			if (crop == 2) {
				if (horShift > 0)
					targetRect.offset(horShift, 0);
				else
					targetRect.offset(0, verShift);
			} else if (crop == 3) {
				if (horShift < 0)
					targetRect.offset(horShift, 0);
				else
					targetRect.offset(0, verShift);
			} else throw new IllegalArgumentException();

			// Undoes the scaling applied before the shift, so the result is back in the caller's
			// units.
			targetRect.top /= targetAspect;
			targetRect.bottom /= targetAspect;

			{
				{
					final float srcAspect = targetRect.height() / (targetRect.width() * targetAspect);
					float a = Math.abs(videoAspect - srcAspect);
					if (a > 1e-5f)  throw new RuntimeException("" + a);
				}

				// The result must keep either top and bottom, or left and right, exactly as in the
				// original.
				if (targetRect.top == originalRect.top && targetRect.bottom == originalRect.bottom) {}
				else if (targetRect.left == originalRect.left && targetRect.right == originalRect.right) {}
				else throw new RuntimeException(targetRect + " = " + targetRect + ", originalRect = " + originalRect);

				if ( Math.abs(Math.abs(originalRect.left - targetRect.left) - Math.abs(originalRect.right - targetRect.right)) > 1e-5F )
					throw new RuntimeException();

				if ( Math.abs(Math.abs(originalRect.bottom - targetRect.bottom) - Math.abs(originalRect.top - targetRect.top)) > 1e-5F )
					throw new RuntimeException();
				
				if (crop == 2) {
					if (targetRect.top > originalRect.top && targetRect.bottom < originalRect.bottom)
						throw new RuntimeException("OriginalRect " + originalRect + ", rect " + targetRect);
					if (targetRect.left > originalRect.left && targetRect.right < originalRect.right)
						throw new RuntimeException("OriginalRect " + originalRect + ", rect " + targetRect);
				} else if (crop == 3) {
					if (targetRect.top < originalRect.top && targetRect.bottom > originalRect.bottom)
						throw new RuntimeException("OriginalRect " + originalRect + ", rect " + targetRect);
					if (targetRect.left < originalRect.left && targetRect.right > originalRect.right)
						throw new RuntimeException("OriginalRect " + originalRect + ", rect " + targetRect);
				}
				else throw new RuntimeException();
			}

			writeRect(data, targetRect);
			return;
		}
		
		// Any crop value other than 1, 2 or 3 ends here.
		throw new IllegalArgumentException();
	}
}
