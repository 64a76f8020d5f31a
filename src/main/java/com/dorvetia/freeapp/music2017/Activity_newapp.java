/*
 * Holds a name, an int pic and a link for one entry, set once in the constructor and read through
 * getters.
 */
package com.dorvetia.freeapp.music2017;

public class Activity_newapp {
     String name;

    public Activity_newapp(String name,int pic,String link) {
        this.name=name;
        this.pic=pic;
        this.link=link;

    }

    int pic;

    public String getName() {
        return name;
    }
    public int getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }

    String link;
}
