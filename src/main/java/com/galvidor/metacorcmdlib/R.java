package com.galvidor.metacorcmdlib;

public final class R {

    private R() {
    }
}
