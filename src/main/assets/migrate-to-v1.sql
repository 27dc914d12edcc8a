CREATE TABLE users (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, name TEXT NOT NULL, created TEXT NOT NULL);
INSERT INTO users (name, created) VALUES ('%default_user_name%', '%current_datetime%');
CREATE TABLE weight_measurement (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER NOT NULL, external_id TEXT, dosync BOOLEAN NOT NULL, del BOOLEAN NOT NULL, weight REAL NOT NULL, timestamp TEXT NOT NULL, user_note TEXT NOT NULL);
CREATE TABLE context_data (_id INTEGER NOT NULL, type INTEGER NOT NULL, value REAL NOT NULL);
-- The default user gets _id 1, the user id records and the current-user setting default to.
