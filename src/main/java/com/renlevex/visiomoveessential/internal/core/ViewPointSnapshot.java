/*
 * Copies a viewpoint's position, heading and pitch into boxed fields and builds a new VgIViewPoint
 * from them, so a camera state can be kept and restored later.
 */
package com.renlevex.visiomoveessential.internal.core;

import com.renlevex.libVisioMove.VgIViewPoint;
import com.renlevex.libVisioMove.VgPosition;
import com.renlevex.libVisioMove.VgSRSConstRefPtr;

public class ViewPointSnapshot {

  public Double longitude;
  public Double latitude;
  public Double altitude;
  public Double heading;
  public Double pitch;

  /**
   * Reads getMPosition() once per coordinate; the original position's SRS is not kept.
   */
  public ViewPointSnapshot(VgIViewPoint vgIViewPoint){
    this.longitude  = vgIViewPoint.getMPosition().getMXOrLongitude();
    this.latitude   = vgIViewPoint.getMPosition().getMYOrLatitude();
    this.altitude   = vgIViewPoint.getMPosition().getMZOrAltitude();
    this.heading    = vgIViewPoint.getMHeading();
    this.pitch      = vgIViewPoint.getMPitch();
  }

  /**
   * The fields are unboxed here, so a field set to null throws NullPointerException; the new
   * position always gets a null SRS reference.
   */
  public VgIViewPoint toViewPoint(){
    VgIViewPoint vgIViewPoint = new VgIViewPoint();
    VgPosition position = new VgPosition(this.longitude, this.latitude, this.altitude);
    vgIViewPoint.setMPosition(position);
    position.setMSRS(VgSRSConstRefPtr.getNull());
    vgIViewPoint.setMHeading(this.heading);
    vgIViewPoint.setMPitch(this.pitch);
    return vgIViewPoint;
  }
}
