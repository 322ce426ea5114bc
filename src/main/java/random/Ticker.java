/*
 * Abstract int tick source with a shared DEFAULT from TickerFactory and a NULL ticker that
 * forwards each call to DEFAULT; NULL reads DEFAULT only when tick runs, after both statics exist.
 */
package random;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import platform.TickerFactory;

public abstract class Ticker {
	public static final NullTicker NULL = new NullTicker(null);

	public static final Ticker DEFAULT = TickerFactory.instance.createDefault();

	public abstract int tick();

	/**
	 * Delegates every tick to {@link #DEFAULT}.
	 */
	public static final class NullTicker extends Ticker implements Serializable {

		public NullTicker(DefaultConstructorMarker marker) {}

		@Override
		public int tick() {
			return Ticker.DEFAULT.tick();
		}

	}
}
