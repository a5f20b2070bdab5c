package com.alvaza.wallet.contract.find;

/**
 * One rock of the mine stock (RockBean.stones). uUid and type ("0", "1" or "2") come from the
 * server; size and position are set by RockManLayout when it places the rock on the field.
 */
public class Rock {

    private String uUid;
    private String type;
    private int size;
    private int positionX;
    private int positionY;

    public String getUUid() {
        return uUid;
    }

    public String getType() {
        return type;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPositionX() {
        return positionX;
    }

    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    public void setPositionY(int positionY) {
        this.positionY = positionY;
    }
}
