/*
 * Loads a binary book from several input streams into one buffer per stream and addresses them as
 * one continuous byte space. The header is parsed only when the first byte, the book type, is 0.
 * It holds a language byte, a name, a chapter count, a record length, and for each chapter a
 * 4-byte address plus a UTF-16 name. getChapterData later jumps to a chapter's address and reads
 * its length and text. Every read goes through ReadByte and LongFileIndex, and the multi-byte
 * readers move the shared offset cursor forward.
 */
package com.mimevo.alquran.holybook.read.offline.post.Utlities;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** Reads chapter data from a book split across several input streams.
 */
public class PostClsBook {
	/**
	 * Every buffer has the length of the largest available() among the streams.
	 */
	private byte[][] parts;
	ClsBookInfo bookInfo = new ClsBookInfo();
	/**
	 * Shared read cursor: ReadByte callers advance it by hand, ReadInt by 2, ReadLong by 4,
	 * ReadString by 2 per character.
	 */
	long offset = 0;
	/**
	 * Set by LongFileIndex and read right after by ReadByte, so the two calls must stay paired.
	 */
	int longfileoffset = 0;

	public PostClsBook() {

	}

	public boolean load_bookfromFiles(ArrayList<InputStream> mInputStream)
	{
		try {
			int Len = 0;
			for (int i = 0; i < mInputStream.size(); i++)
			{
				InputStream is = mInputStream.get(i);
				if(Len < is.available())
					Len = is.available();
				Log.v("======", "Len === "+Len);
			}
			// For example, streams of 100 and 60 bytes give two 100-byte buffers, and the second
			// ends in 40 zero bytes that still count toward later global offsets.
			parts = new byte[mInputStream.size()][Len];

			int index, start = 0;
			for (int i = 0; i < mInputStream.size(); i++)
			{
				InputStream is = mInputStream.get(i);
				index = is.available();
				Log.v("=====", "start === "+start);
				Log.v("=====", "index === "+index);
				is.read(parts[i]);
				is.close();
				start = start + index;
			}
			// Byte 0 is the book type; the post-increment leaves the cursor at 1.
			bookInfo.BookType = ReadByte(offset++);
			if (bookInfo.BookType == 0) {
				return load_shortBook();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Also returns true when the type is not 0 or an IOException was caught; in those cases no
		// header or chapter table is filled.
		return true;
	}
 	private boolean load_shortBook() {
		bookInfo.BookLang = ReadByte(offset++);
		// Converts the signed byte to 0..255, e.g. -56 becomes 200.
		bookInfo.BookLang = (bookInfo.BookLang < 0) ? (bookInfo.BookLang + 256) : bookInfo.BookLang;
		Log.v("======", "bookInfo.BookLang === "+bookInfo.BookLang);
		bookInfo.NameLen = ReadInt(offset);
		bookInfo.Name = ReadString(offset, bookInfo.NameLen);
		bookInfo.TotalChapters = ReadInt(offset);
		bookInfo.ChapRecLen = ReadInt(offset);
		bookInfo.Chapter = new ClsChapter[bookInfo.TotalChapters];
		for (int i = 0; i < bookInfo.TotalChapters; i++) {
			bookInfo.Chapter[i] = new ClsChapter();
			bookInfo.Chapter[i].Address = ReadLong(offset);
			bookInfo.Chapter[i].NameLen = bookInfo.ChapRecLen - 4;
			// The record length includes the 4-byte address, and the rest is name bytes at two per
			// character; e.g. ChapRecLen 24 gives 20 bytes, that is 10 characters.
			bookInfo.Chapter[i].Name = ReadString(offset,	bookInfo.Chapter[i].NameLen / 2);
		}

		return true;
	}

	private boolean load_ChapterData(int ChapNo) {
		// Moves the shared cursor to the chapter start, so the next two reads continue from there.
		offset = (int) bookInfo.Chapter[ChapNo].Address;
		bookInfo.Chapter[ChapNo].ChapDataLen = (int) ReadLong(offset);
		bookInfo.Chapter[ChapNo].ChapData = ReadString(offset, bookInfo.Chapter[ChapNo].ChapDataLen);
		return true;
	}

	/**
	 * Reads from the buffers again on every call; needs a type-0 load first so that Chapter is
	 * filled.
	 */
	public String getChapterData(int ChapterNo) {
		load_ChapterData(ChapterNo);
		return bookInfo.Chapter[ChapterNo].ChapData;
	}

	private byte ReadByte(long byteoffset) {
		int Fileno = LongFileIndex(byteoffset);
		return parts[Fileno][longfileoffset];
	}

	// Little-endian 2-byte value: reads the high byte first, then shifts it up.
	private int ReadInt(long byteoffset) {
		long tempoffset = byteoffset;
		offset += 2;
		int rtnval = 0;
		tempoffset += 1;
		// For example, bytes 0x34 at byteoffset and 0x12 after it: 0x12 is read first and shifted
		// by 8, then ORed with 0x34, giving 0x1234.
		while (tempoffset >= byteoffset) {
			rtnval = rtnval | (ReadByte(tempoffset) & 0xFF);
			tempoffset--;
			if (tempoffset >= byteoffset) {
				rtnval = rtnval << 8;
			}
		}

		return rtnval;
	}

	// Little-endian 4-byte value.
	private long ReadLong(long byteoffset) {
		long tempoffset = byteoffset;
		offset += 4;
		long rtnval = 0;
		tempoffset += 3;
		while (tempoffset >= byteoffset) {
			rtnval = rtnval | (ReadByte(tempoffset) & 0xFF);
			tempoffset--;
			if (tempoffset >= byteoffset) {
				rtnval = rtnval << 8;
			}
		}

		return rtnval;
	}

	// UTF-16LE characters; zero characters are skipped.
	private String ReadString(long byteoffset, int numofchars) {
		long tempoffset = byteoffset;
		// The cursor advances by the full character count even when zero characters are skipped or
		// the loop stops early.
		offset += (numofchars*2);
		StringBuilder retVal = new StringBuilder("");
		long hexval;
		for (int i=0; i<numofchars; i++) {
			long lsb, msb;
			try {
				lsb = ReadByte(tempoffset++);
				msb = ReadByte(tempoffset++);
			}
			catch(Exception ae){
				ae.printStackTrace();
				break;
			}

			lsb = lsb & 0xFF;
			msb = msb & 0xFF;

			// For example, lsb 0x28 and msb 0x06 give character 0x0628.
			hexval = lsb | (msb << 8);

			if (hexval != 0) {
				retVal.append((char)hexval);
			}
		}

		return retVal.toString();
	}

	// Finds the buffer holding the given offset and stores the position inside it in longfileoffset.
	private int LongFileIndex(long longoffset){
		int cumLen = 0;
        int prevcumLen = 0;
        for (int i=0; i < parts.length; i++)
        {
            cumLen += parts[i].length;
            if (longoffset < cumLen)
            {
                longfileoffset = (int) longoffset - prevcumLen;
                return i;
            }
            prevcumLen = cumLen;
        }
        return 0;
	}

	class ClsBookInfo {
		String Name;
		int NameLen,
		BookType, // 0 = short book
		BookLang,
		TotalChapters,
		ChapRecLen,
		SecRecLen,
		ChapterNameLen,
		DataStartingOffset;
		ClsChapter[] Chapter;

		@Override
		public String toString() {
			StringBuilder bf = new StringBuilder("");
			bf.append(" Name = " + Name);
			bf.append(" NameLen = " + NameLen);
			bf.append(" BookType = " + BookType);
			bf.append(" BookLang = " + BookLang);
			bf.append(" TotalChapters = " + TotalChapters);
			bf.append(" ChapRecLen = " + ChapRecLen + "\n");
			for (int i = 0; i < Chapter.length; i++) {
				bf.append(" Chapter " + (i+1) + " Address = " + Chapter[i].Address + "\n");
				bf.append(" Chapter " + (i+1) + " Name = " + Chapter[i].Name + "\n");
			}

			return bf.toString();
		}
	}

	class ClsChapter {
		String Name, ChapData;
		int NameLen, ChapDataLen, TotalSections;
		long Address;
		ClsSection[] Section;
	}

	class ClsSection {
		String Name, SecData;
		int NameLen, SecDataLen;
		long Address;
	}
}
