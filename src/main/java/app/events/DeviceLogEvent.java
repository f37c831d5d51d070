/*
 * Represents a device log event that carries the player supplier and device identifiers plus two
 * log levels, and flattens them together with the base event fields into a map keyed by snake_case
 * names.
 */
package app.events;

import java.util.HashMap;
import java.util.Map;

public class DeviceLogEvent extends Event {

    private String playerSupplierIdentifier;
    private String deviceIdentifier;
    private int deviceLogLevel;
    private int messageLogLevel;

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        // Fills event_type, event_name and, when non-empty, message into the same map before the
        // device keys are added.
        super.fillMap(map);
        map.put("player_supplier_identifier", playerSupplierIdentifier);
        map.put("device_identifier", deviceIdentifier);
        map.put("device_log_level", deviceLogLevel);
        map.put("message_log_level", messageLogLevel);
        return map;
    }

    public DeviceLogEvent(String named, String playerSupplierId, String deviceId, int deviceLogLevelAsArg, int messageLogLevelAsArg) {
        super(named);
        playerSupplierIdentifier = playerSupplierId;
        deviceIdentifier = deviceId;
        deviceLogLevel = deviceLogLevelAsArg;
        messageLogLevel = messageLogLevelAsArg;
    }
}
