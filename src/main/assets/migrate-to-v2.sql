UPDATE weight_measurement SET timestamp = timestamp || '%tz%' WHERE length(timestamp) = 19;
-- Timestamps stored without an offset (yyyy-MM-ddTHH:mm:ss) get the device's current one.
