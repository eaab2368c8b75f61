/*
 * Plain holder that pairs a stream location with the title shown in the list.
 */
package com.daldeto.mohadarat;

public class Song {

	public String Path;
	public String Titles;

	public Song(String Path,String Titles) {
		this.Path = Path;
		this.Titles = Titles;
	}
}
