/*
 * Mutable bean pairing an integer road id and direction with an optional station id string and an
 * integer checked value. The constructors set road and direction, optionally with station, so
 * checked stays zero until setChecked is called.
 */
package com.raltalix.cctsjd.app.model;

public class ZXBusSimpleRoadModel {

    private int roadId;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    private String stationId;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    private int direction;
    private int checked;

    /**
     * Leaves every field at its default: roadId, direction and checked are zero and stationId is
     * null.
     */
    public ZXBusSimpleRoadModel(){

    }
    public ZXBusSimpleRoadModel(int roadId,int direction){
        this.roadId = roadId;
        this.direction = direction;
    }
    public ZXBusSimpleRoadModel(int roadId,int direction,String stationId){
        this.roadId = roadId;
        this.direction = direction;
        this.stationId = stationId;
    }

    public int getRoadId() {
        return roadId;
    }

    public void setRoadId(int roadId) {
        this.roadId = roadId;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}
