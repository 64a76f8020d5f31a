/*
 * Holds one song row: an id, a display name, a drawable id, a duration text and a song resource
 * id. All but the duration are fixed at construction, and settime replaces the duration.
 */
package com.dorvetia.freeapp.music2017;

public class Activity_musicListModal {
    private int id;
    private String Name;
    private int image;
    private String time;
    private int song;


    public Activity_musicListModal(int id, String Name, int image,String time,int song) {
        this.id = id;
        this.Name = Name;
        this.image = image;
        this.time=time;
        this.song=song;

    }
    public int getId() {
        return id;
    }
    public String getName() {
        return Name;
    }
    public int getImage() {
        return image;
    }
    public String gettime() {
        return time;
    }
    public void settime(String time) {
        this.time=time;
    }
    public int getsong() {
     return song;
    }
}
