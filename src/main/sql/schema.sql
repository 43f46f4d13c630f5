-- Tables that lanriFen reads and writes (database example_db).
CREATE TABLE IF NOT EXISTS lecturas (
  id INT AUTO_INCREMENT PRIMARY KEY,
  ciclo VARCHAR(10),
  fecha DATE NOT NULL,
  idioma VARCHAR(10) NOT NULL,
  festividad TEXT,
  citaPrimera TEXT, tituloPrimera TEXT, txtPrimera TEXT,
  tituloSalmos TEXT, respSalmos TEXT, txtSalmos TEXT,
  citaSegunda TEXT, tituloSegunda TEXT, txtSegunda TEXT,
  citaEvangelio TEXT, tituloEvangelio TEXT, txtEvangelio TEXT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS salida (
  id INT AUTO_INCREMENT PRIMARY KEY,
  sID VARCHAR(64),
  premium INT,
  version INT,
  instalacion DATE,
  accesos INT,
  idiomaDispositivo VARCHAR(10),
  idiomaLocale VARCHAR(10)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS descargas (
  id INT AUTO_INCREMENT PRIMARY KEY,
  sID VARCHAR(64),
  locale VARCHAR(20),
  fecha DATE,
  idioma VARCHAR(10),
  formato VARCHAR(20),
  status INT
) DEFAULT CHARSET=utf8mb4;
