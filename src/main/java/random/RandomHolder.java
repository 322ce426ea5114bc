/*
 * Returns the Random held in implStorage; a null value fails Kotlin's not-null check, and a
 * non-Random value fails the cast.
 */
package random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class RandomHolder extends RandomBase {
	public final RandomStorage implStorage = new RandomStorage();

	@Override
	public Random getRandom() {
		Object value = implStorage.get();
		Intrinsics.checkNotNullExpressionValue(value, "implStorage.get()");
		return (Random) value;
	}
}
