// Stand-in for Glide's Priority (shrunk name j).
package com.bumptech.glide;

public enum j { IMMEDIATE, HIGH, NORMAL, LOW }
