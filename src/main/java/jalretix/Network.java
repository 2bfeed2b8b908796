/*
 * Sends paddle state to a server over UDP and turns positions into paddle angles. The constructor
 * resolves the server and opens a socket, exiting the process if that fails; sendPaddleData then
 * packs one paddle per datagram, and setXY and setT steer paddles in the shared list by index.
 */
package jalretix;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;

import processing.core.PApplet;

public class Network{
    ArrayList<Paddle> paddles;

    float width, height;

    private PApplet parent;

    String serverIP;
    final static int PORT = 31337;
    DatagramSocket socket;
    InetAddress server;
    DatagramPacket update;

    public Network(PApplet parent_, String serverIP_, ArrayList<Paddle> paddles_){
        parent = parent_;
        serverIP = serverIP_;
        try{
            server = InetAddress.getByName(serverIP);
            // The local end takes any free port; the server listens on PORT.
            socket = new DatagramSocket();
            // One packet aimed at the server port is reused; sendPaddleData swaps in each payload.
            update = new DatagramPacket(new byte[0], 0, server, PORT);
        }catch(Exception e){
            System.err.println("Unable to initialise server");
            System.exit(-1);
        }

        // Copied once, so setXY measures from the window centre as sized when this object was
        // built.
        width = parent.width;
        height = parent.height;
        paddles = paddles_;
    }

    public void sendPaddleData(Paddle p){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try{
         // 20 bytes, big-endian: int id, then floats x, y, t, r.
         dos.writeInt(p.id);
         dos.writeFloat(p.loc.x);
         dos.writeFloat(p.loc.y);
         dos.writeFloat(p.t);
         dos.writeFloat(p.r);
        }catch(IOException e){
            System.err.println("failed to prepare packet");
            e.printStackTrace();
            return;
        }
        update.setData(baos.toByteArray());
        try{
            socket.send(update);
        }catch(IOException e){
            e.printStackTrace();
        }
        return;
    }

    public void setXY(int i, float x, float y){
        // Angle about the window centre with y growing downward: straight right gives 0, straight
        // below gives PI/2.
        setT(i,(float)Math.atan2(y-height/2, x-width/2));
    }

    public void setT(int i, float t){
        Paddle p;
        try{
            p = paddles.get(i);
        }catch(IndexOutOfBoundsException e){
            // The new paddle is appended, so it lands at index i only when i equals the list's
            // size.
            p = new Paddle(parent);
            paddles.add(p);
        }
        p.setT(t);
    }
}
