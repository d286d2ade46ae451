/*
 * Notebook row mapped by OrmLite to the note table, and Parcelable so it can travel in Intents and
 * Bundles. The id is generated by the database on insert, and the parcel carries the id and then
 * the name.
 */
package com.zenveno.english.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A notebook; words point at it through their note column.
 */
@DatabaseTable(tableName = "note")
public class Note implements Parcelable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String note;                                //笔记本名称

    /**
     * OrmLite builds rows from query results through this no-argument constructor.
     */
    public Note() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, so the two sides must change
     * together or the fields get scrambled.
     */
    protected Note(Parcel in) {
        id = in.readInt();
        note = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(note);
    }

    public static final Creator<Note> CREATOR = new Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel in) {
            return new Note(in);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };
}
