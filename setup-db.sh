#!/usr/bin/env bash
# Installs MariaDB from Debian's packages when it is missing, starts it, and creates the
# database and user that src/main/resources/application.properties names, and a second database
# where the tests put a table of the same name into another schema. Run as root.
set -euo pipefail
if ! command -v mariadbd >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
mariadb-admin ping --silent 2>/dev/null || /etc/init.d/mariadb start
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS business_spec CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'business_spec'@'localhost' IDENTIFIED BY 'business_spec';
GRANT ALL ON business_spec.* TO 'business_spec'@'localhost';
CREATE DATABASE IF NOT EXISTS business_spec_other CHARACTER SET utf8mb4;
GRANT ALL ON business_spec_other.* TO 'business_spec'@'localhost';
SQL
