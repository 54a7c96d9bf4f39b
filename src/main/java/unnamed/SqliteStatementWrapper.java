/*
 * Adapts a SQLiteStatement to TimedResource: getFrameCount runs executeUpdateDelete and returns
 * the number of affected rows, and getTimeMillis runs executeInsert.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends SqliteProgramWrapper implements TimedResource {

    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public final int getFrameCount() {
        return this.statement.executeUpdateDelete();
    }

    @Override
    public final long getTimeMillis() {
        // Returns the new row ID, or -1 when the insert fails.
        return this.statement.executeInsert();
    }
}
