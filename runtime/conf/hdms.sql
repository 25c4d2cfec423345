-- Database of the alarm centre's database listener (TrapEventDatabaseListener -> LogMgr ->
-- AlarmTableHandler), reached as root on localhost:3306 (logging.MySqlConnectionHandler).
-- Load it with: mysql -u root < conf/hdms.sql
CREATE DATABASE IF NOT EXISTS hdms;
USE hdms;
CREATE TABLE IF NOT EXISTS trap (
  level VARCHAR(16),
  timestamp VARCHAR(64),
  logtime VARCHAR(32),
  community VARCHAR(64),
  ip VARCHAR(64),
  devicename VARCHAR(128),
  type VARCHAR(64),
  description VARCHAR(255)
);
