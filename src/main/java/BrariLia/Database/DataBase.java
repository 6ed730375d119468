package BrariLia.Database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import org.bukkit.configuration.ConfigurationSection;

/**
 * JDBC access to MySQL or MariaDB. Table and column names come from the code, values are bound as
 * parameters.
 */
public class DataBase {

	private Connection connection;

	private DataBase(Connection connection) {
		this.connection = connection;
	}

	/**
	 * Connects to the database of a config section
	 * 
	 * @param section Section holding host, port, database, user and password
	 * @return The connected database
	 */
	public static DataBase create(ConfigurationSection section) {
		String url = "jdbc:mysql://" + section.getString("host", "localhost") + ":" + section.getInt("port", 3306) + "/" + section.getString("database", "minecraft");
		try {
			return new DataBase(DriverManager.getConnection(url, section.getString("user", "root"), section.getString("password", "")));
		} catch(SQLException e) {
			throw new IllegalStateException("Cannot connect to " + url, e);
		}
	}

	public boolean isTableExists(String table) {
		KeyValue name = new KeyValue("TABLE_NAME", table);
		return !query("SELECT TABLE_NAME FROM information_schema.TABLES WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = ?", name, name).isEmpty();
	}

	/**
	 * @param columns Column names and their SQL types
	 * @param extra Appended to the definition when not null
	 */
	public void createTables(String table, KeyValue columns, String extra) {
		update("CREATE TABLE " + table + " (" + join(columns, "%s %s", ", ") + (extra == null ? "" : ", " + extra) + ")");
	}

	public void dbInsert(String table, KeyValue values) {
		update("INSERT INTO " + table + " (" + join(values, "%s", ", ") + ") VALUES (" + join(values, "?", ", ") + ")", values);
	}

	/**
	 * @return Every row that matches all pairs of where, as pairs of the given columns
	 */
	public List<KeyValue> dbSelect(String table, KeyValue columns, KeyValue where) {
		return query("SELECT " + join(columns, "%s", ", ") + " FROM " + table + where(where), columns, where);
	}

	public void dbUpdate(String table, KeyValue set, KeyValue where) {
		update("UPDATE " + table + " SET " + join(set, "%s = ?", ", ") + where(where), set, where);
	}

	public void dbDelete(String table, KeyValue where) {
		update("DELETE FROM " + table + where(where), where);
	}

	public boolean isValueExists(String table, KeyValue columns, KeyValue where) {
		return !dbSelect(table, columns, where).isEmpty();
	}

	private List<KeyValue> query(String sql, KeyValue columns, KeyValue... values) {
		List<KeyValue> rows = new ArrayList<KeyValue>();
		try(PreparedStatement statement = prepare(sql, values); ResultSet result = statement.executeQuery()) {
			while(result.next()) {
				KeyValue row = null;
				for(String column : columns.keySet()) {
					row = row == null ? new KeyValue(column, result.getString(column)) : row.add(column, result.getString(column));
				}
				rows.add(row);
			}
		} catch(SQLException e) {
			e.printStackTrace();
		}
		return rows;
	}

	private void update(String sql, KeyValue... values) {
		try(PreparedStatement statement = prepare(sql, values)) {
			statement.executeUpdate();
		} catch(SQLException e) {
			e.printStackTrace();
		}
	}

	private PreparedStatement prepare(String sql, KeyValue... values) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		int index = 1;
		for(KeyValue kv : values) {
			for(String value : kv.values()) {
				statement.setString(index++, value);
			}
		}
		return statement;
	}

	/**
	 * @return The WHERE clause that every pair must match
	 */
	private static String where(KeyValue where) {
		return " WHERE " + join(where, "%s = ?", " AND ");
	}

	private static String join(KeyValue kv, String format, String separator) {
		StringJoiner joiner = new StringJoiner(separator);
		for(Map.Entry<String, String> entry : kv.entrySet()) {
			joiner.add(String.format(format, entry.getKey(), entry.getValue()));
		}
		return joiner.toString();
	}

}
