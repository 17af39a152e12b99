package com.evvelio.machines.slotgames;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
