package de.velreza.konfetti_game;

public final class R {
  private R() {
  }
}
