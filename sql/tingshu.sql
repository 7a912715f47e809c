-- Schema of database tingshu, read by the DAOs of com.velrinix.dao. Loading it empties every table.
DROP TABLE IF EXISTS music, searchkey, comment, member, `user`, ringfav, specialfav, follow, files,
  filesconversation, video, apkinfo, apkcomment, message, special, tuitui, ringrecommend;

CREATE TABLE music (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(200),
  artist VARCHAR(100),
  artistid INT NOT NULL DEFAULT 0,
  type INT NOT NULL DEFAULT 0,
  specialid INT NOT NULL DEFAULT 0,
  userid INT NOT NULL DEFAULT 0,
  path VARCHAR(255),
  download INT NOT NULL DEFAULT 0,
  recommend INT NOT NULL DEFAULT 0,
  addtime BIGINT NOT NULL DEFAULT 0
);

CREATE TABLE searchkey (
  id INT AUTO_INCREMENT PRIMARY KEY,
  keyname VARCHAR(100) NOT NULL UNIQUE,
  num INT NOT NULL DEFAULT 0,
  results INT NOT NULL DEFAULT 0
);

CREATE TABLE comment (
  id INT AUTO_INCREMENT PRIMARY KEY,
  username VARCHAR(100),
  musicid INT NOT NULL,
  content VARCHAR(1000),
  time DATETIME
);

CREATE TABLE member (
  id INT AUTO_INCREMENT PRIMARY KEY,
  deviceid VARCHAR(100),
  typeid INT NOT NULL DEFAULT 0,
  name VARCHAR(100),
  nickname VARCHAR(100),
  pwd VARCHAR(100),
  sex VARCHAR(10),
  pic VARCHAR(255),
  hit INT NOT NULL DEFAULT 0,
  files INT NOT NULL DEFAULT 0,
  time DATETIME,
  lastlogin DATETIME
);

CREATE TABLE `user` (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100) NOT NULL,
  pwd CHAR(32) NOT NULL,
  lastlogin DATETIME
);

CREATE TABLE ringfav (
  id INT AUTO_INCREMENT PRIMARY KEY,
  userid INT NOT NULL,
  musicid INT NOT NULL
);

CREATE TABLE specialfav (
  id INT AUTO_INCREMENT PRIMARY KEY,
  userid INT NOT NULL,
  specialid INT NOT NULL
);

CREATE TABLE follow (
  id INT AUTO_INCREMENT PRIMARY KEY,
  memberid INT NOT NULL,
  followmemberid INT NOT NULL,
  state INT NOT NULL DEFAULT 0
);

CREATE TABLE files (
  id INT AUTO_INCREMENT PRIMARY KEY,
  memberid INT NOT NULL,
  catalog INT NOT NULL DEFAULT 0,
  name VARCHAR(200),
  path VARCHAR(255),
  hit INT NOT NULL DEFAULT 0,
  time DATETIME
);

CREATE TABLE filesconversation (
  id INT AUTO_INCREMENT PRIMARY KEY,
  memberid INT NOT NULL,
  membername VARCHAR(100),
  content VARCHAR(1000),
  time DATETIME,
  filesid INT NOT NULL
);

CREATE TABLE video (
  id INT AUTO_INCREMENT PRIMARY KEY,
  memberid INT NOT NULL,
  videourl VARCHAR(255),
  videoname VARCHAR(200),
  msg VARCHAR(1000),
  time DATETIME
);

CREATE TABLE apkinfo (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(200),
  apppackage VARCHAR(200),
  category INT NOT NULL DEFAULT 0,
  path VARCHAR(255),
  downsize INT NOT NULL DEFAULT 0,
  viewsize INT NOT NULL DEFAULT 0
);

CREATE TABLE apkcomment (
  id INT AUTO_INCREMENT PRIMARY KEY,
  apppackage VARCHAR(200),
  username VARCHAR(100),
  content VARCHAR(1000)
);

CREATE TABLE message (
  id INT AUTO_INCREMENT PRIMARY KEY,
  memberid INT NOT NULL,
  fromid INT NOT NULL DEFAULT 0,
  content VARCHAR(1000),
  time DATETIME
);

CREATE TABLE special (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(200),
  category INT NOT NULL DEFAULT 0,
  userid INT NOT NULL DEFAULT 0
);

CREATE TABLE tuitui (
  id INT AUTO_INCREMENT PRIMARY KEY,
  musicid INT NOT NULL,
  musicname VARCHAR(200),
  fromname VARCHAR(100),
  messages VARCHAR(1000),
  fromid INT NOT NULL DEFAULT 0,
  time BIGINT NOT NULL DEFAULT 0
);

CREATE TABLE ringrecommend (
  id INT AUTO_INCREMENT PRIMARY KEY,
  musicid INT NOT NULL,
  musicname VARCHAR(200),
  musicpath VARCHAR(255),
  memberpicture VARCHAR(255),
  memberid INT NOT NULL,
  membername VARCHAR(100),
  catalogname VARCHAR(100),
  catalog INT NOT NULL DEFAULT 0,
  addtime BIGINT NOT NULL DEFAULT 0,
  comments VARCHAR(1000)
);
