package org.jalmeno.yar.mandala.persistance;

import com.j256.ormlite.dao.RawRowMapper;

/**
 * Maps the first column of a raw result row to a Float. A NULL column (e.g. AVG over no rows)
 * gives null.
 */
public class SingleFloatRawRowMapper implements RawRowMapper<Float> {
	@Override
	public Float mapRow(String[] columnNames, String[] resultColumns) {
		return resultColumns[0] == null ? null : Float.valueOf(resultColumns[0]);
	}
}
