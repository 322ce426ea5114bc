/*
 * Inserts one entity by taking a statement from the shared-statement base, letting the subclass
 * bind the entity's values, then executing it. A failure releases the statement and rethrows;
 * success clears the lock only for the cached statement.
 */
package app.room.multi;

import sqlite.SqlStatement;

public abstract class EntityInsertionAdapter<T> extends SharedStatement {
    public EntityInsertionAdapter(Database database) {
        super(database);
    }

    public final void insert(T entity) {
        SqlStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.delegate.executeInsert();
        } catch (Throwable e) {
            release(statement);
            throw e;
        }
        // Hands the cached statement back for reuse.
        if (statement == cachedStatement) {
            locked.set(false);
        }
    }

    public abstract void bind(SqlStatement statement, T entity);
}
