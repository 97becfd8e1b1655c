/*
 * Loads a text asset through Gdx.files.internal, splits it into rows on CRLF and each row into
 * fields on semicolons, and keeps the result in m_readMapInfo as a jagged array.
 */
package LorlaTec;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class ReadInfo {
	public  String m_readMapInfo[][]=null;
	private int    m_length      =0;
	public      ReadInfo(String fileName)
	{
		readMap(fileName);
	}

	private void readMap(String fileName) {
		FileHandle file = Gdx.files.internal(fileName);
		String data=file.readString();
		String[] row=data.split("\r\n");
		m_length=row.length;
		m_readMapInfo = new String[m_length][];
		for(int i=0;i<m_length;i++)
		{
			m_readMapInfo[i] =row[i].split(";");
		}

	}
	
}
