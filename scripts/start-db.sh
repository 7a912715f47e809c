#!/usr/bin/env bash
# Starts MariaDB (Debian's mariadb-server, installed beforehand), creates database tingshu and its
# user, and loads the schema, which empties every table.
set -eu
cd "$(dirname "$0")/.."
if ! mysqladmin ping --silent 2>/dev/null; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  (mysqld_safe >/dev/null 2>&1 &)
  for _ in $(seq 60); do mysqladmin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -u root <<'SQL'
CREATE DATABASE IF NOT EXISTS tingshu CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'tingshu'@'localhost' IDENTIFIED BY 'tingshu';
GRANT ALL PRIVILEGES ON tingshu.* TO 'tingshu'@'localhost';
SQL
mysql -u root tingshu < sql/tingshu.sql
echo "MariaDB is up with database tingshu"
