/*
 * Lists the selectable plot ranges. Each has a numeric id, the Joda period that PlotModel
 * subtracts from the end date to find the window start, a grouping count that PlotModel exposes,
 * and the display name returned by toString.
 */
package org.jalmeno.yar.mandala.plot;

import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.Period;
import org.joda.time.Years;

public enum PlotRangeEnum {
	WEEK(0, Days.days(7).toPeriod(), 1, "week"),
	MONTH(1, Months.months(1).toPeriod(), 1, "month"),
	QUARTER(2, Months.months(3).toPeriod(), 3, "quarter"),
	YEAR(3, Years.years(1).toPeriod(), 12, "year");

	private final int id;
	private final Period period;
	private final int daysToGroup;
	private final String name;

	PlotRangeEnum(int id, Period period, int daysToGroup, String name) {
		this.id = id;
		this.period = period;
		this.daysToGroup = daysToGroup;
		this.name = name;
	}

	public Period getPeriod() {
		return period;
	}

	public int getDaysToGroup() {
		return daysToGroup;
	}

	@Override
	public String toString() {
		return name;
	}

	public int getId() {
		return id;
	}
}
