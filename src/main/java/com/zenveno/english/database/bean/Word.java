/*
 * Word row mapped by OrmLite to the word table, and Parcelable so lists of words can be handed
 * between screens. The generated id travels in the parcel, so a word read back from a parcel can
 * still update its stored row.
 */
package com.zenveno.english.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A word with its description; type 1 marks a starred word, note is the notebook's id and date is
 * WordUtil.getDate() of its last save.
 */
@DatabaseTable(tableName = "word")
public class Word implements Parcelable {
    /**
     * Has no setter: only OrmLite, on insert or query, and the parcel constructor fill it in, and
     * updates and deletes find the row through it.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String word;
    @DatabaseField
    private String description;
    @DatabaseField
    private int note;
    @DatabaseField
    private int type;
    @DatabaseField
    private String date;

    /**
     * OrmLite builds rows from query results through this no-argument constructor.
     */
    public Word() {
    }

    /**
     * Reads the six fields in the order writeToParcel writes them: id, word, description, note,
     * type, date.
     */
    protected Word(Parcel in) {
        id = in.readInt();
        word = in.readString();
        description = in.readString();
        note = in.readInt();
        type = in.readInt();
        date = in.readString();
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getNote() {
        return note;
    }

    public void setNote(int note) {
        this.note = note;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor above; a field added on one side
        // only would shift every field read after it.
        dest.writeInt(id);
        dest.writeString(word);
        dest.writeString(description);
        dest.writeInt(note);
        dest.writeInt(type);
        dest.writeString(date);
    }

    public static final Creator<Word> CREATOR = new Creator<Word>() {
        @Override
        public Word createFromParcel(Parcel in) {
            return new Word(in);
        }

        @Override
        public Word[] newArray(int size) {
            return new Word[size];
        }
    };
}
