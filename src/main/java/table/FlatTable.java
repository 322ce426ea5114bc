/*
 * Offers two sets of operations on shared fields. init, getFieldOffset and getIndirect read shorts
 * and ints from a ByteBuffer placed in buffer, while the append, trim and setBytes paths manage a
 * pool array of blocks counted in 65536-byte units. After init, count and blockCount mean vtable
 * length and start; in the append methods they mean pool fill and a block counter. add casts
 * buffer to a block array, so it fails with ClassCastException after a non-null init.
 */
package table;

import java.nio.ByteBuffer;
import java.util.Arrays;

import app.ads.ByteBlock;
import app.ads.ByteUtil;
import app.ads.PoolBlock;
import app.ads.PoolUtil;

public class FlatTable {
	public final int poolKind;
	public int blockCount;
	public int count;
	public int bytes;
	public Object pool;
	public Object buffer;

	/**
	 * Kinds 1 and 2 start with a 100-slot pool and a one-slot buffer array; every other kind
	 * shares a lazily created SharedPool and leaves buffer null.
	 */
	public FlatTable(final int kind) {
		this.poolKind = kind;
		switch (this.poolKind) {
			default:
			case 0: {
				if (SharedPool.instance == null) {
					SharedPool.instance = new SharedPool();
				}
				this.pool = SharedPool.instance;
				break;
			}
			case 1: {
				this.count = 0;
				this.pool = new ByteBlock[100];
				this.buffer = new ByteBlock[1];
				break;
			}
			case 2: {
				this.count = 0;
				this.pool = new PoolBlock[100];
				this.buffer = new PoolBlock[1];
				break;
			}
		}
	}

	/**
	 * Offsets at or past count read as 0. Example: with count 8, offset 4 reads the short at
	 * blockCount+4, but offset 8 returns 0.
	 */
	public int getFieldOffset(final int vTableOffset) {
		return (vTableOffset < count) ? ((ByteBuffer) buffer).getShort(blockCount + vTableOffset) : 0;
	}

	public void init(final int position, final ByteBuffer byteBuffer) {
		this.buffer = byteBuffer;
		if (byteBuffer != null) {
			this.bytes = position;
			// The int stored at position is a backward offset. Example: position 100
			// holding 20 gives 80, and count is the short read there.
			blockCount = position - byteBuffer.getInt(position);
			count = ((ByteBuffer) this.buffer).getShort(blockCount);
		} else {
			this.bytes = 0;
			blockCount = 0;
			count = 0;
		}
	}

	/**
	 * Follows a relative int: with bytes 100, offset 4 and 12 stored at 104, the result is the int
	 * at 116.
	 */
	public int getIndirect(final int offset) {
		final int n = offset + bytes;
		final int target = ((ByteBuffer) buffer).getInt(n) + n;
		return ((ByteBuffer) buffer).getInt(target);
	}

	public void reset() {
		switch (this.poolKind) {
			case 0: {
				synchronized (this) {
					this.setBytes(0);
				}
				break;
			}
			default: {
				synchronized (this) {
					this.setBytes(0);
				}
				break;
			}
			case 2: {
				synchronized (this) {
					this.setBytes(0);
				}
				break;
			}
		}
	}

	/**
	 * Only shrinking calls trim, and trim acts only for kinds 1 and 2.
	 */
	public void setBytes(final int n) {
		switch (this.poolKind) {
			default: {
				synchronized (this) {
					final int previousBytes = this.bytes;
					this.bytes = n;
					if (n < previousBytes) {
						this.trim();
					}
				}
				break;
			}
			case 1: {
				synchronized (this) {
					final int previousBytes = this.bytes;
					this.bytes = n;
					if (n < previousBytes) {
						this.trim();
					}
				}
				break;
			}
			case 2: {
				synchronized (this) {
					final int previousBytes = this.bytes;
					this.bytes = n;
					if (n < previousBytes) {
						this.trim();
					}
				}
				break;
			}
		}
	}

	/**
	 * Reuses the one-slot buffer array, so this needs an instance built with kind 1.
	 */
	public synchronized void add(final ByteBlock block) {
		ByteBlock[] buffer = (ByteBlock[]) this.buffer;
		buffer[0] = block;
		this.appendByteBlocks(buffer);
	}

	public synchronized void appendByteBlocks(final ByteBlock[] array) {
		// Grows to double or to the exact need, whichever is larger: 100 slots with count 99 and
		// one new block become 200, since the >= check grows even on an exact fit.
		if (this.count + array.length >= ((ByteBlock[]) this.pool).length) {
			this.pool = Arrays.copyOf((ByteBlock[]) this.pool, Math.max(((ByteBlock[]) this.pool).length + ((ByteBlock[]) this.pool).length, this.count + array.length));
		}
		for (int i = 0; i < array.length; ++i) {
			final ByteBlock block = array[i];
			// reading the data rejects null blocks
			final byte[] data = block.data;
			((ByteBlock[]) this.pool)[this.count++] = block;
		}
		// Lowering blockCount raises the number of slots trim keeps: with ceilDivide giving 2 and
		// blockCount -3, trim keeps 5 blocks.
		this.blockCount -= array.length;
		this.notifyAll();
	}

	public synchronized void appendPoolBlocks(final PoolBlock[] array) {
		if (this.count + array.length >= ((PoolBlock[]) this.pool).length) {
			this.pool = Arrays.copyOf((PoolBlock[]) this.pool, Math.max(((PoolBlock[]) this.pool).length + ((PoolBlock[]) this.pool).length, this.count + array.length));
		}
		for (int i = 0; i < array.length; ++i) {
			final PoolBlock block = array[i];
			((PoolBlock[]) this.pool)[this.count++] = block;
		}
		this.blockCount -= array.length;
		this.notifyAll();
	}

	/**
	 * Nulls pool slots from max up to count so the dropped blocks are no longer referenced.
	 */
	public void trim() {
		switch (this.poolKind) {
			case 1: {
				synchronized (this) {
					final int max = Math.max(0, ByteUtil.ceilDivide(this.bytes, 65536) - this.blockCount);
					if (max < this.count) {
						Arrays.fill((ByteBlock[]) this.pool, max, this.count, null);
						this.count = max;
					}
				}
				break;
			}
			case 2: {
				synchronized (this) {
					final int max = Math.max(0, PoolUtil.ceilDivide(this.bytes, 65536) - this.blockCount);
					if (max < this.count) {
						Arrays.fill((PoolBlock[]) this.pool, max, this.count, null);
						this.count = max;
					}
				}
				break;
			}
		}
	}

	public int getCapacity() {
		synchronized (this) {
			return this.blockCount * 65536;
		}
	}
}
