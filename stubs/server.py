#!/usr/bin/env python3
"""Stand-in for the app's PHP backend and its SMS gateway, for running the app on this machine.

It serves what restapi.ApiInterface and LoginActivity.generateOTP call (login.php, register.php,
hotel.php, menu.php, order.php, delivery.php and api/sendhttp.php), keeping accounts, hotels,
foods, orders and the SMS outbox in memory for the run. Python 3's standard library only.

    python3 stubs/server.py [--port 8080]
"""
import argparse
import itertools
import json
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

ADMIN, HOTEL, CUSTOMER, DELIVERY = "1", "2", "3", "4"


class Backend:
    """The backend's state and the answer to each request, computed from that state."""

    def __init__(self):
        self.lock = threading.Lock()
        self.ids = itertools.count(1)
        self.sms_ids = itertools.count(1)
        self.accounts = {}  # UserID -> account fields
        self.foods = {}  # itemid -> food fields
        self.orders = {}  # masterorderid -> order, its items and its state
        self.add_account("Admin", "9000000001", "admin123", ADMIN)
        self.add_account("Delivery Agent", "9000000004", "delivery123", DELIVERY)
        self.add_account("Seed Hotel", "9000000002", "hotel123", HOTEL, hotelstatus="0")

    def add_account(self, name, phone, password, user_type, hotelstatus="1"):
        user_id = str(next(self.ids))
        self.accounts[user_id] = {"name": name, "phone": phone, "password": password, "type": user_type,
                                  "email": "", "address": "", "hotelstatus": hotelstatus}
        return user_id

    def by_phone(self, phone):
        return next((uid for uid, a in self.accounts.items() if a["phone"] == phone), None)

    def hotel(self, user_id):
        account = self.accounts.get(user_id)
        return account if account and account["type"] == HOTEL else None

    def login(self, f):
        uid = self.by_phone(f.get("phone"))
        if uid and f.get("password") and self.accounts[uid]["password"] == f["password"]:
            return 200, {"UserID": uid, "UserTypeID": self.accounts[uid]["type"]}
        return 200, {"message": "Invalid mobile number or password"}

    def register(self, f):
        keys = set(f)
        if {"phonenumber", "password", "deviceid", "usertypeid"} <= keys:
            if self.by_phone(f["phonenumber"]):
                return 200, {"message": "Already registered"}
            return 200, {"UserID": self.add_account(f.get("name", ""), f["phonenumber"], f["password"], f["usertypeid"])}
        if {"userid", "name", "phonenumber", "emailid", "address", "latitude", "longitude"} <= keys:
            account = self.accounts.get(f["userid"])
            if account:
                account.update(name=f["name"], phone=f["phonenumber"], email=f["emailid"], address=f["address"])
            return 200, {"status": "1" if account else "0"}
        if keys == {"userid", "password"}:
            account = self.accounts.get(f["userid"])
            if account:
                account["password"] = f["password"]
            return 200, {"status": "1" if account else "0"}
        if keys == {"userid"}:
            a = self.accounts.get(f["userid"])
            if not a:
                return 404, None
            return 200, {"UserID": f["userid"], "PhoneNumber": a["phone"], "UserName": a["name"],
                         "Email": a["email"], "Address": a["address"]}
        if keys == {"phonenumber"}:
            uid = self.by_phone(f["phonenumber"])
            return 200, {"UserID": uid} if uid else {"message": "No account for this number"}
        return 400, {"message": "Missing fields"}

    def hotels(self, f):
        return 200, {"Hotels": [{"userid": uid, "name": a["name"], "hotelstatus": a["hotelstatus"]}
                                for uid, a in self.accounts.items() if a["type"] == HOTEL]}

    def menu(self, f):
        action = f.get("action")
        if action is None:
            category = f.get("itemcategoryid", "0")
            items = [dict(food, itemid=item_id, itemcount="0", total_cost="0", is_item_selected="0")
                     for item_id, food in self.foods.items()
                     if food["hotelid"] == f.get("hotelid") and category in ("0", food["itemcategoryid"])]
            return 200, {"Food_Items": items}
        hotel_id, item_id = f.get("userid"), f.get("itemid")
        fields = {k: f.get(k) for k in ("itemcategoryid", "name", "cost", "itemstatus")}
        complete = None not in fields.values()
        ok = self.hotel(hotel_id) is not None
        if action == "insert":
            ok = ok and complete
            if ok:
                self.foods[str(next(self.ids))] = dict(fields, hotelid=hotel_id)
        else:
            ok = ok and self.foods.get(item_id, {}).get("hotelid") == hotel_id
            if ok and action == "delete":
                del self.foods[item_id]
            else:
                ok = ok and action == "update" and complete
                if ok:
                    self.foods[item_id].update(fields)
        return 200, {"Cart": {"status": "1" if ok else "0"}}

    def order_rows(self, state, hotel_id=None):
        rows = []
        for order_id, order in self.orders.items():
            if order["state"] != state or (hotel_id is not None and order["hotelid"] != hotel_id):
                continue
            customer = self.accounts.get(order["userid"], {})
            for item in order["items"]:
                rows.append({"masterorderid": order_id, "itemid": item.get("itemid"),
                             "itemname": self.foods.get(item.get("itemid"), {}).get("name", ""),
                             "itemcount": item.get("count"), "orderamount": order["orderamount"],
                             "name": customer.get("name", ""), "address": customer.get("address", ""),
                             "phonenumber": customer.get("phone", "")})
        return rows

    def move_order(self, order_id, before, after):
        order = self.orders.get(order_id)
        if order and order["state"] == before:
            order["state"] = after
            return 200, {"status": "1"}
        return 200, {"status": "0"}

    def order(self, f, body):
        if body is not None:
            order_id = str(next(self.ids))
            self.orders[order_id] = {"userid": body.get("userid"), "hotelid": body.get("hotelid"),
                                     "orderamount": body.get("orderamount"), "items": body.get("items") or [],
                                     "state": "placed"}
            return 200, {"status": "1", "message": "Order " + order_id + " placed"}
        if "masterorderid" in f:
            return self.move_order(f["masterorderid"], "placed", "ready")
        if "hotelid" in f:
            return 200, {"Orders": self.order_rows("placed", f["hotelid"])}
        return 400, {"message": "Missing fields"}

    def delivery(self, f):
        if "masterorderid" in f:
            return self.move_order(f["masterorderid"], "ready", "delivered")
        if "hotelid" in f:
            return 200, {"Orders": self.order_rows("ready")}
        return 400, {"message": "Missing fields"}

    def send_sms(self, q):
        if not q.get("mobiles") or not q.get("message"):
            return 200, {"type": "error", "message": "mobiles and message are required"}
        request_id = "sms-%d" % next(self.sms_ids)
        print("SMS %s to %s: %s" % (request_id, q["mobiles"], q["message"]), flush=True)
        return 200, {"type": "success", "message": request_id}


class Handler(BaseHTTPRequestHandler):
    backend = None

    def answer(self, status, body):
        data = b"" if body is None else json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urlparse(self.path)
        if url.path != "/api/sendhttp.php":
            return self.answer(404, {"message": "Not found"})
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        with self.backend.lock:
            self.answer(*self.backend.send_sms(query))

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()
        body, form = None, {}
        if self.headers.get("Content-Type", "").startswith("application/json"):
            try:
                body = json.loads(raw)
            except ValueError:
                return self.answer(400, {"message": "Bad JSON"})
        else:
            form = {k: v[0] for k, v in parse_qs(raw, keep_blank_values=True).items()}
        b = self.backend
        routes = {"/login.php": b.login, "/register.php": b.register, "/hotel.php": b.hotels,
                  "/menu.php": b.menu, "/delivery.php": b.delivery,
                  "/order.php": lambda f: b.order(f, body)}
        route = routes.get(urlparse(self.path).path)
        if route is None:
            return self.answer(404, {"message": "Not found"})
        with b.lock:
            self.answer(*route(form))


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8080)
    args = parser.parse_args()
    Handler.backend = Backend()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("Backend stand-in on http://127.0.0.1:%d/" % args.port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
