package com.dorvitro.lightsdk.bean;

/**
 * The game's order, handed to pay; this channel reads nothing from it.
 */
public class GameOrderData {
}
