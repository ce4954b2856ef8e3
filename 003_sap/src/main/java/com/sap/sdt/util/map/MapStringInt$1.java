package com.sap.sdt.util.map;

/* package */class MapStringInt$1 {
}
