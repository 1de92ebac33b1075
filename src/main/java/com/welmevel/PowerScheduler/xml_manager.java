/*
 * Keeps twenty schedule slots, four for each of Wi-Fi, mobile data, brightness, airplane mode and
 * Bluetooth, as static state shared by the whole process. It saves them to, or restores them from,
 * one XML file, schedules.xml, in the external storage root. commitXml walks every slot in a fixed
 * order and hands each non-null one to writeSchedule or writeBrightnessSchedule, which call the
 * repeat-day helpers beneath them. loadXml streams the same file back with a pull parser, builds
 * one Schedule per Schedule element and places it into the slot named by its enclosing section and
 * its value attribute.
 */
package com.welmevel.PowerScheduler;

import android.os.Environment;
import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class xml_manager
{
	/**
	 * Slot fields are static and package-visible, so other classes may read them directly as well
	 * as through the accessors. The unsuffixed field of each group is slot 0, and the suffixes 2,
	 * 3 and 4 are slots 1, 2 and 3 in the file. A null slot is left out of the file on save.
	 */
	static Schedule Wifi_Schedule = null;
	static Schedule Wifi_Schedule2 = null;
	static Schedule Wifi_Schedule3 = null;
	static Schedule Wifi_Schedule4 = null;
	static Schedule Data_Schedule = null;
	static Schedule Data_Schedule2 = null;
	static Schedule Data_Schedule3 = null;
	static Schedule Data_Schedule4 = null;
	static Schedule Brightness_Schedule = null;
	static Schedule Brightness_Schedule2 = null;
	static Schedule Brightness_Schedule3 = null;
	static Schedule Brightness_Schedule4 = null;
	static Schedule Airplane_Schedule = null;
	static Schedule Airplane_Schedule2 = null;
	static Schedule Airplane_Schedule3 = null;
	static Schedule Airplane_Schedule4 = null;
	static Schedule Bluetooth_Schedule = null;
	static Schedule Bluetooth_Schedule2 = null;
	static Schedule Bluetooth_Schedule3 = null;
	static Schedule Bluetooth_Schedule4 = null;

	
	/**
	 * Plain accessors for the twenty slots. Setting a slot changes nothing on disk until commitXml
	 * is called, and a later loadXml may overwrite it.
	 */
	public static Schedule getWifi_Schedule() {
		return Wifi_Schedule;
	}
	public static void setWifi_Schedule(Schedule wifi_Schedule) {
		Wifi_Schedule = wifi_Schedule;
	}
	public static Schedule getWifi_Schedule2() {
		return Wifi_Schedule2;
	}
	public static void setWifi_Schedule2(Schedule wifi_Schedule2) {
		Wifi_Schedule2 = wifi_Schedule2;
	}
	public static Schedule getWifi_Schedule3() {
		return Wifi_Schedule3;
	}
	public static void setWifi_Schedule3(Schedule wifi_Schedule3) {
		Wifi_Schedule3 = wifi_Schedule3;
	}
	public static Schedule getWifi_Schedule4() {
		return Wifi_Schedule4;
	}
	public static void setWifi_Schedule4(Schedule wifi_Schedule4) {
		Wifi_Schedule4 = wifi_Schedule4;
	}
	public static Schedule getData_Schedule() {
		return Data_Schedule;
	}
	public static void setData_Schedule(Schedule data_Schedule) {
		Data_Schedule = data_Schedule;
	}
	public static Schedule getData_Schedule2() {
		return Data_Schedule2;
	}
	public static void setData_Schedule2(Schedule data_Schedule2) {
		Data_Schedule2 = data_Schedule2;
	}
	public static Schedule getData_Schedule3() {
		return Data_Schedule3;
	}
	public static void setData_Schedule3(Schedule data_Schedule3) {
		Data_Schedule3 = data_Schedule3;
	}
	public static Schedule getData_Schedule4() {
		return Data_Schedule4;
	}
	public static void setData_Schedule4(Schedule data_Schedule4) {
		Data_Schedule4 = data_Schedule4;
	}
	public static Schedule getBrightness_Schedule() {
		return Brightness_Schedule;
	}
	public static void setBrightness_Schedule(Schedule brightness_Schedule) {
		Brightness_Schedule = brightness_Schedule;
	}
	public static Schedule getBrightness_Schedule2() {
		return Brightness_Schedule2;
	}
	public static void setBrightness_Schedule2(Schedule brightness_Schedule2) {
		Brightness_Schedule2 = brightness_Schedule2;
	}
	public static Schedule getBrightness_Schedule3() {
		return Brightness_Schedule3;
	}
	public static void setBrightness_Schedule3(Schedule brightness_Schedule3) {
		Brightness_Schedule3 = brightness_Schedule3;
	}
	public static Schedule getBrightness_Schedule4() {
		return Brightness_Schedule4;
	}
	public static void setBrightness_Schedule4(Schedule brightness_Schedule4) {
		Brightness_Schedule4 = brightness_Schedule4;
	}
	public static Schedule getAirplane_Schedule() {
		return Airplane_Schedule;
	}
	public static void setAirplane_Schedule(Schedule airplane_Schedule) {
		Airplane_Schedule = airplane_Schedule;
	}
	public static Schedule getAirplane_Schedule2() {
		return Airplane_Schedule2;
	}
	public static void setAirplane_Schedule2(Schedule airplane_Schedule2) {
		Airplane_Schedule2 = airplane_Schedule2;
	}
	public static Schedule getAirplane_Schedule3() {
		return Airplane_Schedule3;
	}
	public static void setAirplane_Schedule3(Schedule airplane_Schedule3) {
		Airplane_Schedule3 = airplane_Schedule3;
	}
	public static Schedule getAirplane_Schedule4() {
		return Airplane_Schedule4;
	}
	public static void setAirplane_Schedule4(Schedule airplane_Schedule4) {
		Airplane_Schedule4 = airplane_Schedule4;
	}
	public static Schedule getBluetooth_Schedule() {
		return Bluetooth_Schedule;
	}
	public static void setBluetooth_Schedule(Schedule bluetooth_Schedule) {
		Bluetooth_Schedule = bluetooth_Schedule;
	}
	public static Schedule getBluetooth_Schedule2() {
		return Bluetooth_Schedule2;
	}
	public static void setBluetooth_Schedule2(Schedule bluetooth_Schedule2) {
		Bluetooth_Schedule2 = bluetooth_Schedule2;
	}
	public static Schedule getBluetooth_Schedule3() {
		return Bluetooth_Schedule3;
	}
	public static void setBluetooth_Schedule3(Schedule bluetooth_Schedule3) {
		Bluetooth_Schedule3 = bluetooth_Schedule3;
	}
	public static Schedule getBluetooth_Schedule4() {
		return Bluetooth_Schedule4;
	}
	public static void setBluetooth_Schedule4(Schedule bluetooth_Schedule4) {
		Bluetooth_Schedule4 = bluetooth_Schedule4;
	}

	
	/**
	 * Rewrites schedules.xml from the current slots. The file is truncated when the output stream
	 * opens, so any slot that is null now disappears from the file. Each section tag is always
	 * written, and it is left empty when all four of its slots are null.
	 */
	public static void commitXml() {
		File root = Environment.getExternalStorageDirectory();
		File newxmlfile = new File(root + "/schedules.xml");
		try {
			// createNewFile only reports false when the file already exists. A failure here is
			// logged, and the method still goes on to open the stream below.
			newxmlfile.createNewFile();
		} 
		catch(IOException e) {
		    Log.println(1, "xml", e.getMessage());
			Log.e("IOException", "exception in createNewFile() method");
		}
		//we have to bind the new file with a FileOutputStream
		FileOutputStream fileos = null;        
		try {
		    // Opening the stream truncates any earlier content, so the file holds only what this
		    // call writes.
		    fileos = new FileOutputStream(newxmlfile);
		}
		catch(FileNotFoundException e) {
			Log.e("FileNotFoundException", "can't create FileOutputStream");
		}
		//we create a XmlSerializer in order to write xml data
		XmlSerializer serializer = Xml.newSerializer();
		try {
		    //we set the FileOutputStream as output for the serializer, using UTF-8 encoding
		    serializer.setOutput(fileos, "UTF-8");
		    //Write <?xml declaration with encoding (if encoding not null) and standalone flag (if standalone not null)
		    serializer.startDocument(null, Boolean.valueOf(true));
			// Indented output puts each element on its own line. The reader does not depend on
			// this, because the whitespace arrives as TEXT events that loadXml ignores.
			serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
		    serializer.startTag(null, "PowerSchedule");
		    
		    // Each section tag name is what loadXml stores in type to choose the slot group. The
		    // number passed with each slot becomes the value attribute that picks the slot inside
		    // the group. The sections may appear in any order, because the reader matches them by
		    // name.
		    serializer.startTag(null, "Wifi");
			    // wifi
				writeSchedule(serializer, Wifi_Schedule, 0);
				writeSchedule(serializer, Wifi_Schedule2, 1);
				writeSchedule(serializer, Wifi_Schedule3, 2);
				writeSchedule(serializer, Wifi_Schedule4, 3);
		    serializer.endTag(null, "Wifi");

			serializer.startTag(null, "Data");
			    // data
				writeSchedule(serializer, Data_Schedule, 0);
				writeSchedule(serializer, Data_Schedule2, 1);
				writeSchedule(serializer, Data_Schedule3, 2);
				writeSchedule(serializer, Data_Schedule4, 3);
			serializer.endTag(null, "Data");

			serializer.startTag(null, "Bluetooth");
			    // bluetooth
				writeSchedule(serializer, Bluetooth_Schedule, 0);
				writeSchedule(serializer, Bluetooth_Schedule2, 1);
				writeSchedule(serializer, Bluetooth_Schedule3, 2);
				writeSchedule(serializer, Bluetooth_Schedule4, 3);
			serializer.endTag(null, "Bluetooth");

			serializer.startTag(null, "Airplane");
			    // airplane mode
				writeSchedule(serializer, Airplane_Schedule, 0);
				writeSchedule(serializer, Airplane_Schedule2, 1);
				writeSchedule(serializer, Airplane_Schedule3, 2);
				writeSchedule(serializer, Airplane_Schedule4, 3);
			serializer.endTag(null, "Airplane");
			
			// Brightness slots go through writeBrightnessSchedule, which stores a Percent and no
			// end time or repeat days.
			serializer.startTag(null, "Brightness");
				writeBrightnessSchedule(serializer, Brightness_Schedule,0);
				writeBrightnessSchedule(serializer, Brightness_Schedule2,1);
				writeBrightnessSchedule(serializer, Brightness_Schedule3,2);
				writeBrightnessSchedule(serializer, Brightness_Schedule4,3);
			serializer.endTag(null, "Brightness");

			serializer.endTag(null, "PowerSchedule");

		    // endDocument closes any tags still open and ends the document. flush then pushes the
		    // buffered output into the file stream before finally closes it.
		    serializer.endDocument();
		    //write xml data into the FileOutputStream
		    serializer.flush();
		} catch (Exception e) {
		    // Any serializer failure stops writing at that point, so the sections after it are not
		    // written, and the error is only logged.
		    Log.e("Exception","error occurred while creating xml file");
		} finally {
		    //finally we close the file stream
		    try { if (fileos != null) fileos.close(); } catch (IOException e) { }
		}
	}
	
	
	/**
	 * Fills the slots from schedules.xml. Only slots that appear in the file are assigned, and
	 * every other slot keeps whatever it held before. A missing file or any parse error is caught
	 * and printed, and slots assigned before the failure stay assigned.
	 */
	public static void loadXml()
	{
		FileInputStream inputStream = null;
		try{
			File root = Environment.getExternalStorageDirectory();
			File newxmlfile = new File(root + "/schedules.xml");
			inputStream = new FileInputStream(newxmlfile);
			XmlPullParser xpp = Xml.newPullParser();
			// A null encoding lets the parser take the encoding from the XML declaration or detect
			// it itself.
			xpp.setInput(inputStream, null);
										
			// Steps past the START_DOCUMENT event, so the loop starts at the root PowerSchedule
			// tag, which matches no branch and is skipped.
			xpp.next();
			int eventType = xpp.getEventType();
	
			// State carried across events: type is the current section name and repeatType is
			// start or end from the latest Repeat tag. sched is the schedule being built, and
			// value is its slot index from 0 to 3.
			String type = "";
			String repeatType = null;
			Schedule sched = null;
			int value = -1;
			
			// Only start and end tags have effect. TEXT events between tags, such as indentation
			// whitespace, pass through without changing anything.
			while (eventType != XmlPullParser.END_DOCUMENT){
				switch (eventType){
					case XmlPullParser.START_DOCUMENT:
						break;
		
					case XmlPullParser.START_TAG:
						{
							if(xpp.getName().equalsIgnoreCase("Wifi"))
							{
								// The name is kept as written. The END_TAG branch compares it
								// case-insensitively, so Wifi and WIFI both select the Wi-Fi
								// slots.
								type = xpp.getName();
							}
							else if(xpp.getName().equalsIgnoreCase("Data"))
							{
								type = xpp.getName();
							}
							else if(xpp.getName().equalsIgnoreCase("Brightness"))
							{
								type = xpp.getName();
							}
							else if(xpp.getName().equalsIgnoreCase("Airplane"))
							{
								type = xpp.getName();
							}
							else if(xpp.getName().equalsIgnoreCase("Bluetooth"))
							{
								type = xpp.getName();
							}
							else if(xpp.getName().equalsIgnoreCase("Schedule"))
							{
								// A fresh Schedule is started only for a tag that carries
								// attributes, which the writer always gives it. The value
								// attribute must parse as an integer, or the exception ends the
								// whole load. An active value other than true or false leaves the
								// Schedule's own default.
								if(xpp.getAttributeCount() > 0)
								{
									sched = new Schedule();
									value = Integer.parseInt(xpp.getAttributeValue(null, "value"));
									String active = xpp.getAttributeValue(null, "active");
							        if (active.equalsIgnoreCase("true"))
								    {
									    sched.setScheduleOn(true);
								    }
							        else if (active.equalsIgnoreCase("false"))
							        {
									    sched.setScheduleOn(false);
							        }
								}
							}
							else if(xpp.getName().equalsIgnoreCase("StartTime"))
							{
								
								if(sched != null)
								{
									// nextText reads the element's text and leaves the parser on
									// that element's END_TAG, so the next loop step moves past the
									// closing tag without handling it.
									sched.setStart_time(xpp.nextText());
								}
							}
							else if(xpp.getName().equalsIgnoreCase("EndTime"))
							{
								if(sched != null)
								{
									sched.setEnd_time(xpp.nextText());
								}
							}
							else if(xpp.getName().equalsIgnoreCase("Percent"))
							{
								
								if(sched != null)
								{
									// Percent must be an integer string. A value written by
									// writeBrightnessSchedule, such as 60, reads back as 60.
									sched.setPercent(Integer.parseInt(xpp.nextText()));
								}
							}
							else if(xpp.getName().equalsIgnoreCase("Repeat"))
							{
								// The type attribute decides whether the day elements that follow
								// fill the start flags or the finish flags. A Repeat without it
								// gets an empty string, which matches neither, so its days are
								// skipped.
								repeatType = xpp.getAttributeValue(null, "type");
								if (repeatType == null)
								{
									repeatType = "";
								}
							}
							else if(xpp.getName().equalsIgnoreCase("Monday"))
							{
								if(sched != null)
								{
									// For example, a Repeat of type start followed by Monday with
									// the text true sets the Monday start flag. Any text other
									// than true, in any case, sets the flag false.
									if (repeatType.equalsIgnoreCase("start"))
									{
										String val = xpp.nextText();
										if (val.equalsIgnoreCase("true"))
										{
											sched.setMondayStart(true);
										}
										else
										{
											sched.setMondayStart(false);
										}
									}
									else if (repeatType.equalsIgnoreCase("end"))
									{
										String val = xpp.nextText();
										if (val.equalsIgnoreCase("true"))
										{
											sched.setMondayFinish(true);
										}
										else
										{
											sched.setMondayFinish(false);
										}
									}
								}
							}
							else if(xpp.getName().equalsIgnoreCase("Tuesday"))
							{
								if(sched != null)
								{
									if (repeatType.equalsIgnoreCase("start"))
									{
										String val = xpp.nextText();
										if (val.equalsIgnoreCase("true"))
										{
											sched.setTuesdayStart(true);
										}
										else
										{
											sched.setTuesdayStart(false);
										}
									}
									else if (repeatType.equalsIgnoreCase("end"))
									{
										String val = xpp.nextText();
										if (val.equalsIgnoreCase("true"))
										{
											sched.setTuesdayFinish(true);
										}
										else
										{
											sched.setTuesdayFinish(false);
										}
									}
								}
							}
							else if(xpp.getName().equalsIgnoreCase("Wednesday"))
							{
								if(sched != null)
								{
									if (repeatType.equalsIgnoreCase("start"))
									{
										String val = xpp.nextText();
										if (val.equalsIgnoreCase("true"))
										{
											sched.setWednesdayStart(true);
										}
										else
										{
											sched.setWednesdayStart(false);
										}
									}
									else if (repeatType.equalsIgnoreCase("end"))
									{
										String val = xpp.nextText();
										if (val.equalsIgnoreCase("true"))
										{
											sched.setWednesdayFinish(true);
										}
										else
										{
											sched.setWednesdayFinish(false);
										}
									}
								}
							}
							else if(xpp.getName().equalsIgnoreCase("Thursday"))
							{
								if(sched != null)
								{
									if (repeatType.equalsIgnoreCase("start"))
									{
										String val = xpp.nextText();
										if (val.equalsIgnoreCase("true"))
										{
											sched.setThursdayStart(true);
										}
										else
										{
											sched.setThursdayStart(false);
										}
									}
									else if (repeatType.equalsIgnoreCase("end"))
									{
										String val = xpp.nextText();
										if (val.equalsIgnoreCase("true"))
										{
											sched.setThursdayFinish(true);
										}
										else
										{
											sched.setThursdayFinish(false);
										}
									}
								}
							}
							else if(xpp.getName().equalsIgnoreCase("Friday"))
							{
								if(sched != null)
								{
									if (repeatType.equalsIgnoreCase("start"))
									{
										String val = xpp.nextText();
										if (val.equalsIgnoreCase("true"))
										{
											sched.setFridayStart(true);
										}
										else
										{
											sched.setFridayStart(false);
										}
									}
									else if (repeatType.equalsIgnoreCase("end"))
									{
										String val = xpp.nextText();
										if (val.equalsIgnoreCase("true"))
										{
											sched.setFridayFinish(true);
										}
										else
										{
											sched.setFridayFinish(false);
										}
									}
								}
							}
							else if(xpp.getName().equalsIgnoreCase("Saturday"))
							{
								if(sched != null)
								{
									if (repeatType.equalsIgnoreCase("start"))
									{
										String val = xpp.nextText();
										if (val.equalsIgnoreCase("true"))
										{
											sched.setSaturdayStart(true);
										}
										else
										{
											sched.setSaturdayStart(false);
										}
									}
									else if (repeatType.equalsIgnoreCase("end"))
									{
										String val = xpp.nextText();
										if (val.equalsIgnoreCase("true"))
										{
											sched.setSaturdayFinish(true);
										}
										else
										{
											sched.setSaturdayFinish(false);
										}
									}
								}
							}
							else if(xpp.getName().equalsIgnoreCase("Sunday"))
							{
								if(sched != null)
								{
									if (repeatType.equalsIgnoreCase("start"))
									{
										String val = xpp.nextText();
										if (val.equalsIgnoreCase("true"))
										{
											sched.setSundayStart(true);
										}
										else
										{
											sched.setSundayStart(false);
										}
									}
									else if (repeatType.equalsIgnoreCase("end"))
									{
										String val = xpp.nextText();
										if (val.equalsIgnoreCase("true"))
										{
											sched.setSundayFinish(true);
										}
										else
										{
											sched.setSundayFinish(false);
										}
									}
								}
							}
						}
						break;
						
					case XmlPullParser.TEXT:
						break;
						
					case XmlPullParser.END_TAG:
						{
							// The schedule is placed only when its element closes, after all its
							// child elements have filled it. For example, a Schedule with value 2
							// inside Data goes to Data_Schedule3. A value outside 0 to 3 or an
							// unknown section name assigns nothing.
							if(xpp.getName().equalsIgnoreCase("Schedule"))
							{
								if(type.equalsIgnoreCase("wifi"))
								{
									if (value==0)
									{
										Wifi_Schedule = sched;
									}
									else if (value==1)
									{
										Wifi_Schedule2 = sched;
									}
									else if (value==2)
									{
										Wifi_Schedule3 = sched;
									}
									else if (value==3)
									{
										Wifi_Schedule4 = sched;
									}
								}
								else if(type.equalsIgnoreCase("data"))
								{
									if (value==0)
									{
										Data_Schedule = sched;
									}
									else if (value==1)
									{
										Data_Schedule2 = sched;
									}
									else if (value==2)
									{
										Data_Schedule3 = sched;
									}
									else if (value==3)
									{
										Data_Schedule4 = sched;
									}
								}
								else if(type.equalsIgnoreCase("airplane"))
								{
									if (value==0)
									{
										Airplane_Schedule = sched;
									}
									else if (value==1)
									{
										Airplane_Schedule2 = sched;
									}
									else if (value==2)
									{
										Airplane_Schedule3 = sched;
									}
									else if (value==3)
									{
										Airplane_Schedule4 = sched;
									}
								}
								else if(type.equalsIgnoreCase("bluetooth"))
								{
									if (value==0)
									{
										Bluetooth_Schedule = sched;
									}
									else if (value==1)
									{
										Bluetooth_Schedule2 = sched;
									}
									else if (value==2)
									{
										Bluetooth_Schedule3 = sched;
									}
									else if (value==3)
									{
										Bluetooth_Schedule4 = sched;
									}
								}
								else if(type.equalsIgnoreCase("brightness"))
								{
									if (value==0)
									{
										Brightness_Schedule = sched;
									}
									else if (value==1)
									{
										Brightness_Schedule2 = sched;
									}
									else if (value==2)
									{
										Brightness_Schedule3 = sched;
									}
									else if (value==3)
									{
										Brightness_Schedule4 = sched;
									}
								}
							}
						}
						break;
					} 
					// Advances after every event, including after nextText, which has already
					// moved onto the child's END_TAG.
					eventType = xpp.next();
			}
		     
		} 
		catch(Exception e) {
			e.printStackTrace();
		}
		finally {
			// Closes the stream in every case, and a failure to close is ignored.
			try { if (inputStream != null) inputStream.close(); } catch (IOException e) { }
		}
		
	}
	
	/**
	 * Writes one slot that is not a brightness slot. A null schedule writes nothing, so that slot
	 * is absent from the file and loadXml leaves the matching field unchanged. The element holds
	 * StartTime, EndTime and two Repeat groups, start and then end, in the shape the reader
	 * expects.
	 */
	private static void writeSchedule(XmlSerializer serializer, Schedule schedule, int val) throws IOException 
	{
		// writes <Schedule value active> with start/end times and the start and end repeat days
		if (schedule != null)
		{
			serializer.startTag(null,"Schedule");
			// The slot index is written as a decimal string, so 1 becomes "1", which loadXml
			// parses back to pick the second field of the section.
			serializer.attribute(null, "value", ""+val);
			
			
			if (schedule.isScheduleOn())
			{
				// active is always written as true or false, the two strings loadXml tests for.
				serializer.attribute(null, "active", "true");
			}
			else
			{
				serializer.attribute(null, "active", "false");
			}
			
				serializer.startTag(null, "StartTime");
				serializer.text(schedule.getStart_time());
				serializer.endTag(null, "StartTime");

				serializer.startTag(null, "EndTime");
				serializer.text(schedule.getEnd_time());
				serializer.endTag(null, "EndTime");

				xml_manager.writeScheduleStartRepeatData(serializer, schedule);
				xml_manager.writeScheduleEndRepeatData(serializer, schedule);
			
			serializer.endTag(null,"Schedule");
		}

	}
	
	/**
	 * Brightness schedules record only a start time and a percent. No EndTime or Repeat elements
	 * are written, so after a load their end time and repeat flags are whatever the Schedule
	 * constructor sets.
	 */
	private static void writeBrightnessSchedule(XmlSerializer serializer, Schedule schedule, int val) throws IOException 
	{
		// writes <Schedule value active> with a start time and a brightness percent
		if (schedule != null)
		{
			serializer.startTag(null,"Schedule");
			serializer.attribute(null, "value", ""+val);
			
			
			if (schedule.isScheduleOn())
			{
				serializer.attribute(null, "active", "true");
			}
			else
			{
				serializer.attribute(null, "active", "false");
			}
			
				serializer.startTag(null, "StartTime");
				serializer.text(schedule.getStart_time());
				serializer.endTag(null, "StartTime");

				serializer.startTag(null, "Percent");
				// The integer percent is written as text, and loadXml reads it back with
				// Integer.parseInt.
				serializer.text(""+schedule.getPercent());
				serializer.endTag(null, "Percent");

			serializer.endTag(null,"Schedule");
		}

	}
	
	
	/**
	 * Writes the seven start-day flags under a Repeat tag of type start. loadXml uses this type to
	 * route the day values to the matching start setters.
	 */
	private static void writeScheduleStartRepeatData(XmlSerializer serializer, Schedule schedule) throws IOException
	{
		serializer.startTag(null, "Repeat");
		serializer.attribute(null, "type", "start");

			xml_manager.writeRepeatDay(serializer, "Monday", schedule.isMondayStart());
			xml_manager.writeRepeatDay(serializer, "Tuesday", schedule.isTuesdayStart());
			xml_manager.writeRepeatDay(serializer, "Wednesday", schedule.isWednesdayStart());
			xml_manager.writeRepeatDay(serializer, "Thursday", schedule.isThursdayStart());
			xml_manager.writeRepeatDay(serializer, "Friday", schedule.isFridayStart());
			xml_manager.writeRepeatDay(serializer, "Saturday", schedule.isSaturdayStart());
			xml_manager.writeRepeatDay(serializer, "Sunday", schedule.isSundayStart());

		serializer.endTag(null, "Repeat");
	}
		
	
	/**
	 * Same layout as the start group, but with type end and the finish flags, which are read back
	 * through the finish setters.
	 */
	private static void writeScheduleEndRepeatData(XmlSerializer serializer, Schedule schedule) throws IOException
	{
		serializer.startTag(null, "Repeat");
		serializer.attribute(null, "type", "end");

			xml_manager.writeRepeatDay(serializer, "Monday", schedule.isMondayFinish());
			xml_manager.writeRepeatDay(serializer, "Tuesday", schedule.isTuesdayFinish());
			xml_manager.writeRepeatDay(serializer, "Wednesday", schedule.isWednesdayFinish());
			xml_manager.writeRepeatDay(serializer, "Thursday", schedule.isThursdayFinish());
			xml_manager.writeRepeatDay(serializer, "Friday", schedule.isFridayFinish());
			xml_manager.writeRepeatDay(serializer, "Saturday", schedule.isSaturdayFinish());
			xml_manager.writeRepeatDay(serializer, "Sunday", schedule.isSundayFinish());

		serializer.endTag(null, "Repeat");
	}

	
	/**
	 * Writes one element named after the given day, holding the text true or false. For example, a
	 * Monday element holding the text true marks Monday as set.
	 */
	private static void writeRepeatDay(XmlSerializer serializer, String day, boolean repeatOn) throws IOException 
	{
		serializer.startTag(null, day);
		if (repeatOn) {
			serializer.text("true");
		} else {
			serializer.text("false");
		}
		serializer.endTag(null, day);
	}

}
