// Stand-in for Room's SharedSQLiteStatement: one compiled statement reused while nobody holds it.
package app.room.multi;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.SqlStatement;

public abstract class SharedStatement {
    public final AtomicBoolean locked = new AtomicBoolean(false);
    public final Database database;
    public volatile SqlStatement cachedStatement;

    public SharedStatement(Database database) {
        this.database = database;
    }

    public abstract String createQuery();

    /**
     * Room also checks here that the caller is off the main thread, but this stub accepts any
     * thread.
     */
    public SqlStatement acquire() {
        if (locked.compareAndSet(false, true)) {
            if (cachedStatement == null) {
                cachedStatement = create();
            }
            return cachedStatement;
        }
        return create();
    }

    public void release(SqlStatement statement) {
        if (statement == cachedStatement) {
            locked.set(false);
        }
    }

    private SqlStatement create() {
        return new SqlStatement(database.db.compileStatement(createQuery()));
    }
}
