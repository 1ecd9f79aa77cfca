package com.dorvitro.lightsdk.bean;

/**
 * The game's role, handed to pay and setGameRoleData; this channel reads nothing from it.
 */
public class GameRoleData {
}
