-- Tables of the database controller (mc/database.properties): the source table with its rows and
-- the empty shadow table that migrate.database fills.
DROP TABLE IF EXISTS JMT_HOSTS;
DROP TABLE IF EXISTS SHD_HOSTS;
CREATE TABLE JMT_HOSTS (HOST VARCHAR(64), PORT INTEGER);
CREATE TABLE SHD_HOSTS (HOST VARCHAR(64), PORT INTEGER);
INSERT INTO JMT_HOSTS VALUES ('localhost', 50000);
INSERT INTO JMT_HOSTS VALUES ('shop.example', 50100);
